/*
 * Looks up materials by barcode for MaterialService callers: the barcode list goes into a
 * parameter map under cbarcodes, is passed to the mapper's getRecordsByParam query, and the
 * mapper's list comes back unchanged.
 */
package cc.mirifen.ec.dao.impl;

import cc.mirifen.bd.entity.bo.MaterialEntityBO;
import cc.mirifen.ec.dao.MaterialMapper;
import cc.mirifen.ec.service.MaterialService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MaterialDaoImpl implements MaterialService {

    @Autowired
    private MaterialMapper materialMapper;

    /**
     * Sends the barcode list as given under cbarcodes, with no check for null or empty input.
     */
    @Override
    public List<MaterialEntityBO> getMaterialByCbarcodes(List<String> cbarcodes){
        Map<String, Object> params = new HashMap<>();
        params.put("cbarcodes",cbarcodes);
        List<MaterialEntityBO> list = materialMapper.getRecordsByParam(params);
        // The result is returned as the mapper gave it, with no null check or filtering here.
        return list;
    }

}
