/*
 * Declares a lookup of material records by a list of barcodes.
 */
package cc.mirifen.ec.service;

import cc.mirifen.bd.entity.bo.MaterialEntityBO;

import java.util.List;

public interface MaterialService {

	List<MaterialEntityBO> getMaterialByCbarcodes(List<String> cbarcodes);
}
