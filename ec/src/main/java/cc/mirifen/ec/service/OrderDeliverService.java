/*
 * Declares delivery dating for a cart form; the two getEarliestDayAndCanSellNum overloads take
 * either the form alone or the form plus an explicit product list.
 */
package cc.mirifen.ec.service;

import cc.mirifen.ec.entity.bo.WXBaseForm;
import cc.mirifen.ec.entity.bo.WXProductForm;
import cc.mirifen.framework.common.vo.BaseJsonVo;

import java.util.List;

public interface OrderDeliverService {

	BaseJsonVo getDeliver(WXBaseForm wxBaseForm);

	void getEarliestDayAndCanSellNum(WXBaseForm wXBaseForm) throws Exception;

	void getEarliestDayAndCanSellNum(WXBaseForm wXBaseForm, List<WXProductForm> wXProducts) throws Exception;
}
