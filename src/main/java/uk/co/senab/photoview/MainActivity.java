/*
 * Activity that shows the photoview main layout, inflates an options menu, and consumes one menu
 * selection by returning true while passing every other selection to the base class.
 */
package uk.co.senab.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.talvevex.dianyi.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoview_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.raw.beep, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == com.pgyersdk.R.string.abc_action_bar_home_description) {
			return true;
		}
		// Any other item falls through to the default Activity handling.
		return super.onOptionsItemSelected(item);
	}

}
