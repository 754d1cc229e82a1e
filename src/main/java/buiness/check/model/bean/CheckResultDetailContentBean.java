/*
 * A serializable bean for one check-result detail row: its id, content name, photo flag, risk,
 * check and handling results, description and photo list. Its fields are private and reached only
 * through accessors, and toString prints every field for logging.
 */
package buiness.check.model.bean;

import java.io.Serializable;
import java.util.List;

public class CheckResultDetailContentBean implements Serializable {
	/**
	 * A fixed UID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String checkdetailid;
	private String checkcontentname;
	private String takephoto;
	private String riskresult;
	private String checkresult;
	private String doresult;
	private String descstr;
	/**
	 * A non-null list must hold serializable elements, because it is written out along with the
	 * bean.
	 */
	private List<CheckResultDetailPhotoBean> photo;

	public String getCheckdetailid() {
		return checkdetailid;
	}

	public void setCheckdetailid(String checkdetailid) {
		this.checkdetailid = checkdetailid;
	}

	public String getCheckcontentname() {
		return checkcontentname;
	}

	public void setCheckcontentname(String checkcontentname) {
		this.checkcontentname = checkcontentname;
	}

	public String getTakephoto() {
		return takephoto;
	}

	public void setTakephoto(String takephoto) {
		this.takephoto = takephoto;
	}

	public String getRiskresult() {
		return riskresult;
	}

	public void setRiskresult(String riskresult) {
		this.riskresult = riskresult;
	}

	public String getCheckresult() {
		return checkresult;
	}

	public void setCheckresult(String checkresult) {
		this.checkresult = checkresult;
	}

	public String getDoresult() {
		return doresult;
	}

	public void setDoresult(String doresult) {
		this.doresult = doresult;
	}

	public String getDescstr() {
		return descstr;
	}

	public void setDescstr(String descstr) {
		this.descstr = descstr;
	}

	public List<CheckResultDetailPhotoBean> getPhoto() {
		return photo;
	}

	public void setPhoto(List<CheckResultDetailPhotoBean> photo) {
		this.photo = photo;
	}

	@Override
	public String toString() {
		// The photo list is printed through List.toString, which in turn calls toString on each
		// element.
		return "CheckResultDetailContentBean [checkdetailid=" + checkdetailid
				+ ", checkcontentname=" + checkcontentname + ", takephoto="
				+ takephoto + ", riskresult=" + riskresult + ", checkresult="
				+ checkresult + ", doresult=" + doresult + ", descstr="
				+ descstr + ", photo=" + photo + "]";
	}

}
