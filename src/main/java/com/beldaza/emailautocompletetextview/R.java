package com.beldaza.emailautocompletetextview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int clearButtonDrawable = 2130968788;

    public static final int setClearButtonEnabled = 2130969573;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int close = 2131230994;

    private drawable() {
    }
  }

  public static final class styleable {
    public static final int[] EmailAutoCompleteTextView = {
        2130968788,
        2130969573
    };

    public static final int EmailAutoCompleteTextView_clearButtonDrawable = 0;

    public static final int EmailAutoCompleteTextView_setClearButtonEnabled = 1;

    private styleable() {
    }
  }
}
