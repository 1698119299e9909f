// Stand-in for the shared framework's BaseJsonVo (a separate artifact that cannot be had): the JSON answer of every call.
package cc.mirifen.framework.common.vo;

public class BaseJsonVo<T> {

	private int status;
	private String message;
	private T value;
	private Object result;
	private String error_msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public String getError_msg() {
		return error_msg;
	}

	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
}
