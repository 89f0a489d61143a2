/*
 * Dialog button handler that acts on the result held by an AlertResultHandler once it reports
 * success. The action item's UI control code decides whether the requesting activity finishes,
 * returns result 2, or hands control to main.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3767042.main;

final class NavigationClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialoginterface, int i) {
        // A failed response does nothing, and the requesting activity stays open.
        if(owner.response.data.success) {
            switch(owner.request.actionItem.uiControl) {
                case 1:
                    owner.request.activity.finish();
                    break;

                case 6:
                    // Code 6 maps to result code 2 here, while code 1 finishes without setting any
                    // result.
                    owner.request.activity.setResult(2);
                    owner.request.activity.finish();
                    break;

                case 7:
                    Intent intent = new Intent(owner.request.activity, main.class);
                    intent.setFlags(0x4000000);
                    intent.addFlags(0x20000000);
                    owner.request.activity.startActivity(intent);
                    break;

                case 8:
                    // Code 8 sets only the first flag plus the RELOAD extra, while code 7 adds a
                    // second flag; neither finishes the activity.
                    intent = new Intent(owner.request.activity, main.class);
                    intent.setFlags(0x4000000);
                    intent.putExtra("RELOAD", true);
                    owner.request.activity.startActivity(intent);
                    break;

                case 2:
                case 3:
                case 4:
                case 5:
                default:
                    break;
            }
        }
        
    }

    NavigationClickListener(AlertResultHandler handler) {
        owner = handler;	
    }
    
    private AlertResultHandler owner;
}
