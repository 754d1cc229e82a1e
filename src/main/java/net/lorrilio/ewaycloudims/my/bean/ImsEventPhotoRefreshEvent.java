/*
 * Event carrying an optional tag string; the no-argument constructor leaves the tag null.
 */
package net.lorrilio.ewaycloudims.my.bean;

public class ImsEventPhotoRefreshEvent {

  private  String tag;

  public ImsEventPhotoRefreshEvent(String tag){
    this.tag = tag;
  }
  public ImsEventPhotoRefreshEvent (){

  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }
}
