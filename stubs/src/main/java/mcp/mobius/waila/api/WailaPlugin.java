// Stand-in for WTHIT's @WailaPlugin: marks a class that WTHIT loads as a plugin.
package mcp.mobius.waila.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WailaPlugin {
    String id();
}
