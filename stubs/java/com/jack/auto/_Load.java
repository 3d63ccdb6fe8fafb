// Stand-in for the class that the com.jack.auto init processor (not served by any registry)
// generates at build time to run the app's annotated start-up tasks. No class in this tree carries
// that processor's annotation, so load runs no task.
package com.jack.auto;

import android.content.Context;

public class _Load {
    public _Load() {
    }

    public void load(Context context) {
    }
}
