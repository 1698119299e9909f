/*
 * Hands the raw parameter map to SalesPredictionMapper and returns its rows as maps, with no
 * response wrapper and no error handling.
 */
package cc.mirifen.ec.service.impl;

import cc.mirifen.ec.dao.SalesPredictionMapper;
import cc.mirifen.ec.service.SalesPredictionService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SalesPredictionServiceImpl implements SalesPredictionService {

	@Autowired
	private SalesPredictionMapper salesPredictionMapper;

	@Override
	public List<Map> showSalesQuantity(Map params) {
		return salesPredictionMapper.showSalesQuantity(params);
	}
}
