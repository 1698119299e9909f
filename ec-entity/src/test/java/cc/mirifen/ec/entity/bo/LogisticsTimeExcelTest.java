/*
 * Checks two behaviors of LogisticsTimeExcel, a row type that takes the same setters as the config
 * entity. copyToParent must yield a plain LogisticsTimeConfigEntity that carries the row's values.
 * tofindSignleTo must give equal results for rows that differ only in status, and different
 * results for rows that differ in days.
 */
package cc.mirifen.ec.entity.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;

import java.util.Date;

import org.junit.Test;

public class LogisticsTimeExcelTest {

	@Test
	public void copyToParentCarriesTheRowsValues() {
		LogisticsTimeExcel row = row(1, 2);
		// Eight hours after the epoch, an arbitrary fixed instant; the assert expects the same
		// Date back.
		Date finishtime = new Date(8 * 3600 * 1000L);
		row.setFinishtime(finishtime);

		LogisticsTimeConfigEntity entity = row.copyToParent();

		// Compares the exact class, so a subclass instance would fail this check.
		assertEquals(LogisticsTimeConfigEntity.class, entity.getClass());
		assertEquals("广东省", entity.getCprovincename());
		assertEquals("天河区", entity.getCareaname());
		assertEquals("W1", entity.getStoreid());
		assertEquals(finishtime, entity.getFinishtime());
		assertEquals(Integer.valueOf(2), entity.getDays());
		assertEquals(Integer.valueOf(1), entity.getStatus());
		assertEquals("1,3,5", entity.getWeekPickupDates());
	}

	@Test
	public void tofindSignleToIgnoresStatusButNotDays() {
		assertEquals(row(1, 2).tofindSignleTo(), row(0, 2).tofindSignleTo());
		assertNotEquals(row(1, 2).tofindSignleTo(), row(1, 3).tofindSignleTo());
	}

	/**
	 * Fixed region, store and schedule values; only status and days vary between calls.
	 */
	private static LogisticsTimeExcel row(int status, int days) {
		LogisticsTimeExcel row = new LogisticsTimeExcel();
		row.setCprovincename("广东省");
		row.setCcityname("广州市");
		row.setCareaname("天河区");
		row.setStoreid("W1");
		row.setDays(days);
		row.setPriority(1);
		row.setType(2);
		row.setStatus(status);
		row.setWeekPickupDates("1,3,5");
		return row;
	}
}
