// Stand-in for the base-data service's MaterialEntityBO (a separate artifact that cannot be had).
package cc.mirifen.bd.entity.bo;

import cc.mirifen.bd.entity.MaterialEntity;

public class MaterialEntityBO extends MaterialEntity {
}
