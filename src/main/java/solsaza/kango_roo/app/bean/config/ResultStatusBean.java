/*
 * Serializable wrapper around an int array, kept by reference as given; the no-argument
 * constructor leaves it null.
 */
package solsaza.kango_roo.app.bean.config;

import java.io.Serializable;

public class ResultStatusBean implements Serializable {

    public int[] resultStatus;

    public ResultStatusBean(){
    }

    public ResultStatusBean(int[] resultStatus){
        this.resultStatus = resultStatus;
    }
}
