// Stand-in for the shared framework's BaseDao (a separate artifact that cannot be had): the base of the MyBatis mappers.
package cc.mirifen.framework.core.baseclass;

public interface BaseDao<T, ID> {

	T getSingle(T entity);
}
