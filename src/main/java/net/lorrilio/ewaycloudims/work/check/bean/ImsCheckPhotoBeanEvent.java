/*
 * Holds one photo entry: a flag, a URL, a description, a time string and an image id, plus two int
 * indices that record where the entry sits, one general and one in a grid. Each field has a getter
 * and setter, and each can be filled either at construction or later through the setters.
 */
package net.lorrilio.ewaycloudims.work.check.bean;

public class ImsCheckPhotoBeanEvent {
    private String flag;
    private String url;
    private String strDesc;
    private String strTime;
    private String imageid;
    private int mPosition;
    private int mPositionGrid;

    /**
     * Leaves every String field null and both indices at 0 until the setters fill them in.
     */
    public ImsCheckPhotoBeanEvent() {
    }

    /**
     * Arguments are positional and mostly Strings, so swapping them compiles silently; note that
     * imageid comes last even though it is declared before the two indices.
     */
    public ImsCheckPhotoBeanEvent(String flag, String url, String strDesc, String strTime,
                                  int position, int positionGrid, String imageid) {
        this.flag = flag;
        this.url = url;
        this.strDesc = strDesc;
        this.strTime = strTime;
        mPosition = position;
        this.mPositionGrid = positionGrid;
        this.imageid = imageid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStrDesc() {
        return strDesc;
    }

    public void setStrDesc(String strDesc) {
        this.strDesc = strDesc;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public int getmPosition() {
        return mPosition;
    }

    public int getmPositionGrid() {
        return mPositionGrid;
    }

    public void setmPositionGrid(int mPositionGrid) {
        this.mPositionGrid = mPositionGrid;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }
}
