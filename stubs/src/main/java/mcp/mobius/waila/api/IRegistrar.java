// Stand-in for WTHIT's IRegistrar: block component providers by target class and priority.
package mcp.mobius.waila.api;

public interface IRegistrar {
    void addComponent(IBlockComponentProvider provider, TooltipPosition position, Class<?> target, int priority);
}
