/*
 * Returns the runtime class name of the held Android Context, or "-" when reading it throws, as
 * with a null context.
 */
package com.dralador.tracker.playback;

import android.content.Context;

public class ContextInfoProvider {
  Context context;

  public ContextInfoProvider(Context ctx) {
    context = ctx;
  }

  public String getContextClassName() {
    String clsName = "-";
    try {
      clsName = context.getClass().getName();
    } catch (Exception x) {
    }
    return clsName;
  }

  public String getContextTypeName() {
    return getContextClassName();
  }
}
