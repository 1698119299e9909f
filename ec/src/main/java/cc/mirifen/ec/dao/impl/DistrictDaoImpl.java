/*
 * Spring service over DistrictMapper that updates districts in slices of 500 rows and passes list
 * queries straight to the mapper. The single-entity update builds a one-element list and reuses
 * the batch path.
 */
package cc.mirifen.ec.dao.impl;

import cc.mirifen.ec.dao.DistrictMapper;
import cc.mirifen.ec.entity.DistrictEntity;
import cc.mirifen.framework.common.vo.BaseUser;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DistrictDaoImpl {
	/**
	 * Injected by Spring; every method in this class delegates to it.
	 */
	@Autowired
	private DistrictMapper districtMapper;

	/**
	 * Only a non-null district with a non-blank code is sent. Otherwise the method returns null
	 * without a database call.
	 */
	public DistrictEntity update(DistrictEntity district, BaseUser user, Date date) throws Exception {
        List<DistrictEntity> updatelist = new LinkedList<>();
        if(district!=null && StringUtils.isNotBlank(district.getCode())){
            updatelist.add(district);
        }
        if(updatelist.size()>0){
            this.updateList(updatelist, user,date);
            return updatelist.get(0);
        }
		return null;
    }

	public List<DistrictEntity> updateList(List<DistrictEntity> districts, BaseUser user, Date date) throws Exception {
        if(districts!=null && districts.size()>0){
            //拆分成500一批
            int length = (districts.size()/500)+1;
            int mod = districts.size()%500;
            for (int i = 0; i < length; i++) {
                int end = (i+1)*500>districts.size()?i*500+mod:500*(i+1);
                List<DistrictEntity> sub = districts.subList(i*500,end);
                districtMapper.updateBatch(sub);
            }
        }
		// The same list object is returned. Null or empty input comes back as given, with no
		// database call.
		return districts;
    }

	public List<DistrictEntity> findList(Map<String, Object> param) {
		return districtMapper.findList(param);
	}

}
