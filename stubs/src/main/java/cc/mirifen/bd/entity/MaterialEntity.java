// Stand-in for the base-data service's MaterialEntity (a separate artifact that cannot be had): a row of the material table.
package cc.mirifen.bd.entity;

public class MaterialEntity {

	private String cguid;
	private String cbarcode;
	private String cname;

	public String getCguid() {
		return cguid;
	}

	public void setCguid(String cguid) {
		this.cguid = cguid;
	}

	public String getCbarcode() {
		return cbarcode;
	}

	public void setCbarcode(String cbarcode) {
		this.cbarcode = cbarcode;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
}
