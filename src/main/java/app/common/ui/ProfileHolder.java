/*
 * Holds two string values, both starting empty, in one shared instance created on first request.
 */
package app.common.ui;

public class ProfileHolder {
    public String firstValue = "";
    public String secondValue = "";

    public static ProfileHolder instance = null;

    public static ProfileHolder getInstance(){
        if(instance == null){
            instance = new ProfileHolder();
        }
        return instance;
    }
}
