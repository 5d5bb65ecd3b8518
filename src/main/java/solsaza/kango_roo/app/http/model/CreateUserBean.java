/*
 * Holds the user-registration form values as one Serializable object. UserCreateStep2Api reads
 * graduateYear, nickname, scholarship and workingTermForScholarship from it.
 */
package solsaza.kango_roo.app.http.model;

import java.io.Serializable;

public class CreateUserBean implements Serializable{
	public String nickname;
	public String firstName;
	public String lastName;
	public Integer birthdayArray[];
	public String birthday;
	public int sex;
	public int prefecture;
	public String tel;
	public String address1;
	public String address2;
	public int graduateYear;
	public int[] licenses;
	public String mailAddr;
	public String password;
	public String password2;
	/**
	 * Integer so these two can be null, in which case UserCreateStep2Api leaves them out of the
	 * request.
	 */
	public Integer scholarship;
	public Integer workingTermForScholarship;
	/**
	 * These start at -1, a value no zero-based position can take.
	 */
	public int prefecturePos = -1;
	public int scholarshipPos = -1;
	public int workingTermForScholarshipPos = -1;
}
