/*
 * Serializable wrapper around an int array, kept by reference as given; the no-argument
 * constructor leaves it null.
 */
package solsaza.kango_roo.app.bean.config;

import java.io.Serializable;

public class QuestionTypeBean implements Serializable {

    public int[] questionType;

    public QuestionTypeBean(){
    }

    public QuestionTypeBean(int[] questionType){
        this.questionType = questionType;
    }
}
