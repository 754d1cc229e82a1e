/*
 * Holds one localpath string, given to the constructor or the setter; it stays null when the
 * object is built empty.
 */
package buiness.system.model.callback;

/**
 * Posted with the file of a signature just drawn.
 */
public class OnEventSignCallBack {
    private String localpath;

    public OnEventSignCallBack() {
    }

    public OnEventSignCallBack(String localpath) {
        this.localpath = localpath;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
