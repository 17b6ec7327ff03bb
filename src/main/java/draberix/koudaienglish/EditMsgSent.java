/*
 * Lets the user change a message before sending it. The text arrives under the "msgstr" extra and
 * fills the edit box, and a tap on the send button passes the box's current contents to SentSMS
 * under Intent.EXTRA_TEXT.
 */
package draberix.koudaienglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 编辑: shows the message under "msgstr" for editing; 发送 forwards the edited text through SentSMS.
 */
public class EditMsgSent extends Activity {

	private EditText msgEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_msg_sent);
		msgEditText = findViewById(R.id.msgEditText);
		msgEditText.setText(getIntent().getStringExtra("msgstr"));
		Button sendButton = findViewById(R.id.sendButton);
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditMsgSent.this, SentSMS.class);
				// The text is read when the button is tapped, not in onCreate, so any edits made
				// after the screen opened are what gets sent.
				intent.putExtra(Intent.EXTRA_TEXT, msgEditText.getText().toString());
				startActivity(intent);
			}
		});
	}
}
