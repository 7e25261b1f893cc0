// Stand-in for WTHIT's IPluginConfig; the plugin reads no option.
package mcp.mobius.waila.api;

public interface IPluginConfig {
}
