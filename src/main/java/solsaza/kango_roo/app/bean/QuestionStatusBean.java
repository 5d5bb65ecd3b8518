/*
 * Serializable wrapper for an int status array; the array is stored by reference, not copied.
 */
package solsaza.kango_roo.app.bean;

import java.io.Serializable;

public class QuestionStatusBean implements Serializable {

    public int[] status;

    public QuestionStatusBean() {}
    public QuestionStatusBean(int[] status) {
        this.status = status;
    }
}
