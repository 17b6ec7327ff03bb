package draberix.koudaienglish;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 转发: hands the message under Intent.EXTRA_TEXT to the phone's SMS app, which asks for the
 * recipient and sends it.
 */
public class SentSMS extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String msgstr = getIntent().getStringExtra(Intent.EXTRA_TEXT);
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", msgstr);
		startActivity(intent);
		finish();
	}
}
