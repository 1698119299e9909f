// Stand-in for the shared framework's IDGenerate (a separate artifact that cannot be had): new unique ids.
package cc.mirifen.framework.common.utils.ids;

import java.util.UUID;

public class IDGenerate {

	public static String getUniqueIdStr() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
