/*
 * Declares a query that turns a raw parameter map into sales quantity rows as untyped maps.
 */
package cc.mirifen.ec.service;

import java.util.List;
import java.util.Map;

public interface SalesPredictionService {

	List<Map> showSalesQuantity(Map params);
}
