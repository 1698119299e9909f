package cc.mirifen.ec.entity.bo;

import cc.mirifen.ec.entity.LogisticsTimeConfigEntity;

/**
 * 用于封装增删改查数据
 */
public class LogisticsTimeConfigForm extends BaseForm<LogisticsTimeConfigEntity> {
}
