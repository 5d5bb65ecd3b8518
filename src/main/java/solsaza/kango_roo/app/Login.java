/*
 * Holds one row of the login table as a mutable bean: a nullable Long key plus five String
 * columns, read and written through the getters and setters that LoginDao uses when it binds and
 * reads rows.
 */
package solsaza.kango_roo.app;

/**
 * Entity mapped to table "login": the signed-in user, at most one row.
 */
public class Login {

    /**
     * Stays null until the row is inserted; LoginDao then fills it from the SQLite row id, and
     * while it is null LoginDao.hasKey reports no key.
     */
    private Long id_;
    /**
     * Must be non-null before an insert or update, because LoginDao binds it without the null
     * check the other text columns get, matching its NOT NULL column.
     */
    private String user_id;
    private String mail_addr;
    private String nickname;
    private String hash;
    private String auth_date;

    public Login() {
    }

    public Login(Long id_) {
        this.id_ = id_;
    }

    public Login(Long id_, String user_id, String mail_addr, String nickname, String hash, String auth_date) {
        this.id_ = id_;
        this.user_id = user_id;
        this.mail_addr = mail_addr;
        this.nickname = nickname;
        this.hash = hash;
        this.auth_date = auth_date;
    }

    public Long getId_() {
        return id_;
    }

    public void setId_(Long id_) {
        this.id_ = id_;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMail_addr() {
        return mail_addr;
    }

    public void setMail_addr(String mail_addr) {
        this.mail_addr = mail_addr;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getAuth_date() {
        return auth_date;
    }

    public void setAuth_date(String auth_date) {
        this.auth_date = auth_date;
    }

}
