// Stand-in for WTHIT's TooltipPosition.
package mcp.mobius.waila.api;

public enum TooltipPosition { BODY }
