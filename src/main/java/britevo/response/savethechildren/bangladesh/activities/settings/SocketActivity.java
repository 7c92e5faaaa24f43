/*
 * Lets the user pick a server or client role for the local socket link, enter the server IP,
 * connect, and send a test greeting. The role radio group drives the IP field: server hides it,
 * while client shows it prefilled from preferences. Status, message and peer-list updates come
 * back through the socketHelper callback and are written into text views. The "ServerIP"
 * preference is written on connect and read back when the client role is chosen.
 */
package britevo.response.savethechildren.bangladesh.activities.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.library.droidTool.activities.BaseActivity;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;

public class SocketActivity extends BaseActivity<UserInfo> {

    private RadioGroup radioTypeGroup;
    private RadioButton radioType;
    /**
     * Read once in onCreate from the "IP" preference and used only in the client's greeting text.
     */
    private String nodeIP = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_socket);
        super.register(this, R.string.socket);

        nodeIP = dt.pref.getString("IP");

        // connection type radio group, with the server button as the initial choice
        radioTypeGroup = (RadioGroup) findViewById(R.id.radioType);
        radioType = (RadioButton) findViewById(R.id.radioServer);

        // The switch matches the checked button's label text, so the labels must read exactly
        // "Server" or "Client"; any other label changes nothing.
        radioTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int selectedId = radioTypeGroup.getCheckedRadioButtonId();
                radioType = (RadioButton) findViewById(selectedId);

                switch ((String) radioType.getText()) {
                    case "Server":
                        dt.ui.editText.set(R.id.serverIP, "");
                        dt.ui.linearLayout.getRes(R.id.layoutIP).setVisibility(View.GONE);
                        break;

                    case "Client":
                        if (dt.pref.getString("ServerIP").isEmpty() || dt.pref.getString("ServerIP").equalsIgnoreCase("Server")) {
                            String ipParts[] = dt.pref.getString("IP").split("\\.");
                            dt.ui.textView.set(R.id.serverIP, ipParts[0] + "." + ipParts[1] + "." + ipParts[2] + ".");
                        } else
                            dt.ui.textView.set(R.id.serverIP, dt.pref.getString("ServerIP"));

                        dt.ui.linearLayout.getRes(R.id.layoutIP).setVisibility(View.VISIBLE);
                        break;

                }
            }
        });

        // Shows only the first space-separated word of the stored full name.
        dt.ui.textView.set(R.id.nodeName, dt.pref.getString("userFullName").split(" ")[0]);
        dt.ui.textView.set(R.id.connectionType, dt.droidNet.socket.connectionType);
        dt.ui.textView.set(R.id.status, dt.droidNet.socket.status);
        dt.ui.textView.set(R.id.message, dt.droidNet.socket.lastMessage);
        dt.ui.textView.set(R.id.ip, dt.droidNet.getIP());

        // "Not Set" is treated like "Server". performClick checks the matching button, so the
        // change listener sets the IP field whenever the selection actually changes.
        if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server") || dt.droidNet.socket.connectionType.equalsIgnoreCase("Not Set")) {
            RadioButton radio = (RadioButton) findViewById(R.id.radioServer);
            radio.performClick();
        } else {
            RadioButton radio = (RadioButton) findViewById(R.id.radioClient);
            radio.performClick();
        }

        // The status is always updated. A message containing "peerList" is taken as a member list:
        // the marker is stripped and the remainder is split on commas to count members, e.g.
        // "peerListA,B,C" shows "A,B,C" and "(3 Members)".
        socketHelper.onSocketActivityMessage(new SocketHelper.ISocketActivity() {
            @Override
            public void onSocketActivityMessage(int type, String message, String status) {

                dt.ui.textView.set(R.id.status, status);

                if (message.contains("peerList")) {
                    message = message.replace("peerList", "");
                    dt.ui.textView.set(R.id.peerList, message);
                    dt.ui.textView.set(R.id.peerCount, "(" + message.split(",").length + " Members)");
                } else
                    dt.ui.textView.set(R.id.message, message.replace("peerList", ""));

                // An inactive status clears the peer display even if a peer list arrived in the
                // same call.
                if (status.equalsIgnoreCase("Inactive")) {
                    dt.ui.textView.set(R.id.peerCount, "(0 Members)");
                    dt.ui.textView.set(R.id.peerList, "");
                }

            }
        });

        setIPMaskFilter();
    }

    /**
     * The connection type is the label of the last checked radio button. The client role requires
     * a non-empty IP and returns before connecting without one. The text views are refreshed from
     * dt.droidNet right after socketHelper.connect.
     */
    public void connect(View v) {
        String connectionType = (String) radioType.getText();
        if (connectionType.equalsIgnoreCase("Server"))
            dt.pref.set("ServerIP", "Server");
        else {
            if (dt.ui.editText.get(R.id.serverIP).isEmpty()) {
                dt.msg("Provide Server IP Address");
                return;
            }
            dt.pref.set("ServerIP", dt.ui.editText.get(R.id.serverIP));
        }
        socketHelper.connect(connectionType);
        dt.ui.textView.set(R.id.ip, dt.droidNet.getIP());
        dt.ui.textView.set(R.id.connectionType, dt.droidNet.socket.connectionType);
        dt.ui.textView.set(R.id.status, dt.droidNet.socket.status);
    }

    /**
     * A server sends to "*", while a client sends only through its own client socket. Both wrap
     * the text with socketHelper.getPacket as a "msg" packet stamped with the sender's IP and
     * time.
     */
    public void send(View v) {
        if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server")) {
            dt.droidNet.socketServer.send("*", socketHelper.getPacket("msg", dt.droidNet.getIP(), "Hello message from Server at " + dt.dateTime.getCurrentTime()));
        } else {
            dt.droidNet.socketClient.send(socketHelper.getPacket("msg", dt.droidNet.getIP(), "Hello message from " + nodeIP + " at " + dt.dateTime.getCurrentTime()));
        }
    }

    /**
     * The filter checks the text as it would look after the edit, not just the typed characters.
     * Returning "" rejects the edit and returning null accepts it.
     */
    private void setIPMaskFilter() {
        InputFilter[] filters = new InputFilter[] {
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                        // Only insertions are checked; deletions (end == start) always pass.
                        if (end > start) {
                            String destTxt = dst.toString();
                            String resultingTxt = destTxt.substring(0, dstart)
                                    + src.subSequence(start, end)
                                    + destTxt.substring(dend);
                            // Accepts any prefix of a dotted quad with one to three digits per
                            // group. For example, "192.168." passes, but "192..1" and "1234" do
                            // not.
                            if (!resultingTxt
                                    .matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                                return "";
                            } else {
                                // split drops a trailing empty part, so "192." yields just "192".
                                // Each group is then capped at 255: typing "9" after "25" gives
                                // "259", which is rejected.
                                String[] splits = resultingTxt.split("\\.");
                                for (int i = 0; i < splits.length; i++) {
                                    if (Integer.valueOf(splits[i]) > 255) {
                                        return "";
                                    }
                                }
                            }
                        }
                        return null;
                    }
                }
        };
        dt.ui.editText.getRes(R.id.serverIP).setFilters(filters);
    }


    @Override
    protected void onOptionsItemClick(MenuItem item) {
        // Only the geo item is handled; other menu items are ignored.
        if (item.getItemId() == R.id.action_geo)
            super.inflateGeo(false);
    }
    /**
     * Back always opens MainActivity rather than the previous screen.
     */
    @Override
    public void onBackPressed() {
        call(MainActivity.class, "");
    }

    public void onOKClick(View view) {
        dt.activity.call(MainActivity.class, null);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * This menu supplies the action_geo item handled in onOptionsItemClick.
     */
    @Override
    protected int onOptionsMenuInflate() {
        return R.menu.main_page_menu;
    }

}
