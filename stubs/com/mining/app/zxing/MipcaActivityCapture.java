// Stand-in for the program's QR/bar-code scanner screen (com.mining.app.zxing.MipcaActivityCapture,
// built on zxing), which reads codes through the camera, a device this host does not have. Here the
// code a camera would read is typed in. OK returns it as the scanner does, RESULT_OK with the text in
// the extras "result" and "codedContent"; the back button leaves with RESULT_CANCELED and no data.
package com.mining.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.smt.forg.R;

public class MipcaActivityCapture extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        final EditText code = (EditText) findViewById(R.id.capture_code);
        findViewById(R.id.capture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                // A scanner returns only once it has read something.
                if (text.length() == 0) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", text);
                data.putExtra("codedContent", text);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
