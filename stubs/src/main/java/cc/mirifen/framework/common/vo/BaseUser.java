// Stand-in for the shared framework's BaseUser (a separate artifact that cannot be had): the signed-in user.
package cc.mirifen.framework.common.vo;

public class BaseUser {

	private String employeeId;

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
