/*
 * Base for activities that records each live instance in the shared ActivityStack.activities stack
 * and gives it a context localized by LocaleUtils. onCreate creates the stack on first use and
 * pushes the activity. Back press and onDestroy both finish the activity and remove its entry, and
 * the contains check skips the removal when the entry is already gone.
 */
package app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.locale.LocaleUtils;
import app.util.ActivityStack;

import java.util.Stack;

public abstract class BaseActivity extends AppCompatActivity {

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
    if (ActivityStack.activities.contains(this)) {
      ActivityStack.activities.remove(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (ActivityStack.activities == null) {
      ActivityStack.activities = new Stack<>();
    }
    ActivityStack.activities.add(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    finish();
    if (ActivityStack.activities.contains(this)) {
      ActivityStack.activities.remove(this);
    }
  }

  @Override
  public void attachBaseContext(Context context) {
    super.attachBaseContext(LocaleUtils.wrapContext(context));
  }
}
