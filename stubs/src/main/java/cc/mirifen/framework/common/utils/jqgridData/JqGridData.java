// Stand-in for the shared framework's JqGridData (a separate artifact that cannot be had): one page of rows in
// jqGrid's shape, read from PageHelper's PageInfo.
package cc.mirifen.framework.common.utils.jqgridData;

import com.github.pagehelper.PageInfo;

import java.util.List;

public class JqGridData<T> {

	private int page;
	private int total;
	private long records;
	private List<T> rows;

	public JqGridData(List<T> list) {
		PageInfo<T> pageInfo = new PageInfo<T>(list);
		this.page = pageInfo.getPageNum();
		this.total = pageInfo.getPages();
		this.records = pageInfo.getTotal();
		this.rows = pageInfo.getList();
	}

	public int getPage() {
		return page;
	}

	public int getTotal() {
		return total;
	}

	public long getRecords() {
		return records;
	}

	public List<T> getRows() {
		return rows;
	}
}
