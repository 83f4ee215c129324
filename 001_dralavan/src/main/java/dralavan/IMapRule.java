/*
 * Contract for one half map check: it returns normally on a pass and throws
 * MapRuleViolatedException on a failure.
 */
package dralavan;

import MessagesBase.HalfMapNode;

import java.util.List;

public interface IMapRule {

    void check(List<HalfMapNode> map) throws MapRuleViolatedException;

}
