/*
 * Looks up a ben record by id, and when the local copy is missing or out of date, asks a connected
 * peer over the socket connection for it. The result goes to socketGetDataListener as either the
 * ben id or an empty string. getData reads the id and date inputs, checks the local profile
 * through BenValidator, and then either reports at once or sends a request through
 * sendSocketRequest. When a reply marked "remoteDBOnGet" arrives, it reads the profile again and
 * decides once more, and may chain one more request. SocketHelper holds a single message listener,
 * so getData, getRemoteData and initSocketMessageListener each replace whatever listener the
 * previous call installed. The class also manages connecting, the toolbar connection icon, and
 * setting status 1 on records before they are sent remotely.
 */
package britevo.response.savethechildren.bangladesh.utils.manager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.library.droidTool.DroidTool;
import base.library.droidTool.geo.GeoManager;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.settings.SettingsActivity;
import britevo.response.savethechildren.bangladesh.activities.settings.SocketHelper;
import britevo.response.savethechildren.bangladesh.models.registration.BenInfo;

public class SocketManager {

    DroidTool dt;
    SocketHelper socketHelper;
    BenValidator benValidator;
    GeoManager geoManager;
    /**
     * Optional. Every report checks it for null, so results are dropped silently when no listener
     * is set.
     */
    socketGetDataListener socketGetDataListener = null;
    /**
     * Assigned in getRemoteData and read later by that dialog's message listener and request
     * button.
     */
    EditText benIdSearch, dateSearch;

    /**
     * Shares the validator's DroidTool and GeoManager so that both objects work on the same
     * context.
     */
    public SocketManager(BenValidator benValidatorContext, SocketHelper socketHelperContext) {
        this.benValidator = benValidatorContext;
        this.geoManager = benValidatorContext.geoManager;
        this.dt = benValidatorContext.dt;
        this.socketHelper = socketHelperContext;
    }

    /**
     * Builds its own BenValidator from the given DroidTool and GeoManager.
     */
    public SocketManager(DroidTool dt, SocketHelper socketHelperContext, GeoManager geoManager) {
        this.dt = dt;
        this.socketHelper = socketHelperContext;
        this.geoManager = geoManager;
        this.benValidator = new BenValidator(this.dt, geoManager);
    }

    public void setSocketGetDataListener(socketGetDataListener socketGetDataListener) {
        this.socketGetDataListener = socketGetDataListener;
    }

    /**
     * Only the input view ids are captured here. Their text is read on each click, so the latest
     * values are used.
     */
    public void initSocketManagerButtonListener(final String moduleName, int button_id,
                                                final int IdInputId, final int dateInputId) {
        View requestButton = dt.ui.imageButton.getRes(button_id);
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData(moduleName, IdInputId, dateInputId);
            }
        });
    }

    /**
     * The module decides what counts as found. MemberInfo, Gmp, SessionInfo and Discharge only
     * need a local ben id. Distribution also needs the last GMP date and the last session date to
     * equal the target date, and it requests the first missing one from the peer. For example, if
     * the GMP date matches but the session date does not, a SessionInfo request goes out. Its
     * reply then reports the id only if the session date now matches, and reports "" otherwise.
     */
    public void getData(final String moduleName, final int IdInputId, final int dateInputId) {

        final String targetedBenId = dt.ui.editText.get(IdInputId).trim();
        // Both values are fixed when the call is made, so replies are compared with the inputs as
        // they were when the request was sent.
        final String targetedDate = dt.dateTime.sqliteDateFromString(dt.ui.editText.get(dateInputId).trim());

        // Installed before any request goes out, so a reply to a request sent below is never
        // missed. It replaces any earlier listener.
        socketHelper.setSocketMessageListener(new SocketHelper.onSocketMessageReceive() {
            @Override
            public void onMessageReceived(SocketHelper.MessageType messageType, String message) {
                if (messageType == SocketHelper.MessageType.Text) {
                    // Only text messages containing "remoteDBOnGet" are handled. The first
                    // space-separated word names the reply type, for example "Gmp".
                    if (message.contains("remoteDBOnGet")) {
                        String[] split = message.split(" ");
                        String type = split[0];
                        // The profile is looked up again on every reply rather than reused from
                        // the request, so each decision uses the current local record.
                        BenInfo benInfo = benValidator.getBenProfile(targetedBenId);
                        if (benInfo != null) {
                            if (type.equals("MemberInfo")) {
                                if (moduleName.equals("MemberInfo") ||
                                        moduleName.equals("Gmp") ||
                                        moduleName.equals("SessionInfo") ||
                                        moduleName.equals("Discharge")) {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound(benInfo.getBenId());
                                } else if (moduleName.equals("Distribution")) {
                                    // After a MemberInfo reply, Distribution runs the same date
                                    // checks as the request path below. If the id is still empty,
                                    // that empty id is passed on as not found.
                                    if (!TextUtils.isEmpty(benInfo.getBenId())) {
                                        if (benInfo.getLastGmpDate().equals(targetedDate)) {
                                            if (benInfo.getLastSessionDate().equals(targetedDate)) {
                                                if (socketGetDataListener != null)
                                                    socketGetDataListener.onDataFound(benInfo.getBenId());
                                            } else
                                                sendSocketRequest("SessionInfo", benInfo.getBenId());
                                        } else
                                            sendSocketRequest("Gmp", benInfo.getBenId());

                                    } else {
                                        if (socketGetDataListener != null) {
                                            socketGetDataListener.onDataFound(benInfo.getBenId());
                                        }
                                    }
                                }

                            } else if (type.equals("Gmp")) {
                                // A GMP reply only completes SessionInfo when the dates match. For
                                // Distribution it can chain on to a SessionInfo request, but it
                                // never sends another Gmp request, which keeps the exchange from
                                // looping.
                                if (moduleName.equals("SessionInfo")) {
                                    if (benInfo.getLastGmpDate().equals(targetedDate)) {
                                        if (socketGetDataListener != null)
                                            socketGetDataListener.onDataFound(benInfo.getBenId());
                                    } else {
                                        if (socketGetDataListener != null)
                                            socketGetDataListener.onDataFound("");
                                    }
                                } else if (moduleName.equals("Distribution")) {
                                    if (benInfo.getLastGmpDate().equals(targetedDate)) {
                                        if (benInfo.getLastSessionDate().equals(targetedDate)) {
                                            if (socketGetDataListener != null)
                                                socketGetDataListener.onDataFound(benInfo.getBenId());
                                        } else
                                            sendSocketRequest("SessionInfo", benInfo.getBenId());

                                    } else {
                                        if (socketGetDataListener != null)
                                            socketGetDataListener.onDataFound("");
                                    }
                                }
                            } else if (type.equals("SessionInfo")) {
                                if (moduleName.equals("Distribution")) {
                                    if (socketGetDataListener != null) {
                                        socketGetDataListener.onDataFound(benInfo.getLastSessionDate().equals(targetedDate) ? benInfo.getBenId() : "");
                                    }
                                }
                            }
                        }


                    }
                }
            }
        });

        // Ids shorter than 18 characters stop here with the no_ben_selected error, and nothing is
        // sent.
        if (targetedBenId.length() >= 18) {
            BenInfo benInfo = benValidator.getBenProfile(targetedBenId);
            if (benInfo != null) {
                // An empty ben id in the returned profile means the record is not held locally, so
                // the whole member record is requested. The listener above finishes the decision
                // when the reply arrives.
                if (TextUtils.isEmpty(benInfo.getBenId()))
                    sendSocketRequest("MemberInfo", targetedBenId);
                else if (moduleName.equals("MemberInfo") ||
                        moduleName.equals("Gmp") ||
                        moduleName.equals("SessionInfo") ||
                        moduleName.equals("Discharge")) {
                    if (socketGetDataListener != null)
                        socketGetDataListener.onDataFound(benInfo.getBenId());
                } else if (moduleName.equals("Distribution")) {
                    if (benInfo.getLastGmpDate().equals(targetedDate)) {
                        if (benInfo.getLastSessionDate().equals(targetedDate)) {
                            if (socketGetDataListener != null)
                                socketGetDataListener.onDataFound(benInfo.getBenId());
                        } else
                            sendSocketRequest("SessionInfo", benInfo.getBenId());

                    } else
                        sendSocketRequest("Gmp", benInfo.getBenId());

                }
            }
        } else {
            dt.msgError(dt.gStr(R.string.no_ben_selected));
        }
    }

    /**
     * Connects first, using the currently configured connectionType, if needed. Any options are
     * passed unchanged to getFromServer as the request arguments.
     */
    private void sendSocketRequest(String requestType, String... options) {
        if (!socketHelper.isConnected()) {
            socketHelper.connect(dt.droidNet.socket.connectionType);
        }
        dt.droidNet.socket.getFromServer(requestType, options);
    }

    /**
     * Opens a dialog in which the user types an id, picks a date (default today) and chooses a
     * record type, and then requests that record from the peer. The id field is prefilled with the
     * geo code. Dismissing the dialog clears the modal view.
     */
    public void getRemoteData() {
        final View dialogView = dt.popup.popupDialogWithoutTitle(R.layout.dialog_popup_get_data);
        dt.setModalView(dialogView);
        benIdSearch = dt.ui.editText.getRes(R.id.BenIdSearch);
        dateSearch = dt.ui.editText.getRes(R.id.DateSearch);
        benIdSearch.setText(
                benValidator.geoManager.getGeoCode());

        dt.dateTime.datePicker(dialogView, R.id.DateSearch, true, "", "",
                dt.dateTime.getCurrentDate(), R.string.hint_date);
        dt.popup.mPopupDialogNoTitle.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dt.setModalView(null);
            }
        });
        socketHelper.setSocketMessageListener(new SocketHelper.onSocketMessageReceive() {
            @Override
            public void onMessageReceived(SocketHelper.MessageType messageType, String message) {
                if (messageType == SocketHelper.MessageType.Text) {
                    if (message.contains("remoteDBOnGet")) {
                        String[] split = message.split(" ");
                        String type = split[0];
                        // The id and date are read from the dialog fields when the reply arrives,
                        // not when the request is sent.
                        String benId = benIdSearch.getText().toString().trim();
                        String date = dt.dateTime.sqliteDateFromString(dateSearch.getText().toString().trim());

                        BenInfo benInfo = benValidator.getBenProfile(benId);
                        if (benInfo != null) {
                            // A member reply needs no date check: any local id counts as found.
                            // The other reply types compare their own last date with the picked
                            // date.
                            if (type.equals("MemberInfo")) {
                                if (socketGetDataListener != null)
                                    socketGetDataListener.onDataFound(benInfo.getBenId());
                            } else if (type.equals("Gmp")) {
                                if (benInfo.getLastGmpDate().equals(date)) {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound(benInfo.getBenId());
                                } else {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound("");
                                }
                            } else if (type.equals("SessionInfo")) {
                                if (benInfo.getLastSessionDate().equals(date)) {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound(benInfo.getBenId());
                                } else {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound("");
                                }
                            } else if (type.equals("Distribution")) {
                                if (benInfo.getLastDistributionDate().equals(date)) {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound(benInfo.getBenId());
                                } else {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound("");
                                }
                            } else if (type.equals("Discharge")) {
                                if (benInfo.getLastDischargeDate().equals(date)) {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound(benInfo.getBenId());
                                } else {
                                    if (socketGetDataListener != null)
                                        socketGetDataListener.onDataFound("");
                                }
                            }
                        }
                    }
                }
            }
        });
        final RadioGroup radioTypeGroup = ((RadioGroup) dialogView.findViewById(R.id.radioRegister));
        dt.ui.button.getRes(R.id.request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String benId = benIdSearch.getText().toString().trim();
                String date = dt.dateTime.sqliteDateFromString(dateSearch.getText().toString().trim());
                // Exactly 18 characters are required here, whereas getData accepts 18 or more.
                if (benId.length() == 18) {

                    int radioSelectedId = radioTypeGroup.getCheckedRadioButtonId();
                    RadioButton radioButtonSelect = (RadioButton) dialogView.findViewById(radioSelectedId);
                    int registration_type = -1;
                    // The label text of the selected radio button must match one of these strings
                    // exactly. Any other label leaves -1, which falls through to the no_data
                    // error.
                    switch (radioButtonSelect.getText().toString()) {
                        case "Registration":
                            registration_type = 0;
                            break;
                        case "BSFP/TSFP":
                            registration_type = 1;
                            break;
                        case "Session":
                            registration_type = 2;
                            break;
                        case "Distribution":
                            registration_type = 3;
                            break;
                        case "Discharge":
                            registration_type = 4;
                            break;
                    }
                    switch (registration_type) {
                        case 0:
                            sendSocketRequest("MemberInfo", benId);
                            break;
                        case 1:
                            sendSocketRequest("Gmp", benId);
                            break;
                        case 2:
                            // Date-based requests send the date only when one was picked, through
                            // getDateArgs. Member and GMP requests send only the id.
                            sendSocketRequest("SessionInfo", getDateArgs(benId, date));
                            break;
                        case 3:
                            sendSocketRequest("Distribution", getDateArgs(benId, date));
                            break;
                        case 4:
                            sendSocketRequest("Discharge", getDateArgs(benId, date));
                            break;
                        default:
                            dt.msgError(dt.gStr(R.string.no_data));
                    }

                } else {
                    dt.msgError(dt.gStr(R.string.no_ben_selected));
                }
                // The dialog closes after every click, including error cases, which also clears
                // the modal view through the dismiss listener.
                dt.popup.mPopupDialogNoTitle.dismiss();

            }
        });
    }

    /**
     * Leaves out an empty date instead of sending a blank argument. For example, ("X", "") gives
     * {"X"}, and ("X", "2020-01-01") gives both values.
     */
    private String[] getDateArgs(String benId, String date) {
        return !TextUtils.isEmpty(date) ? new String[]{benId, date} : new String[]{benId};
    }

    /**
     * A "ServerIP" value of "Server" (in any letter case) starts server mode, and that connect
     * call is made every time. Any other non-empty value starts client mode, but only when the
     * client is not already connected. An empty value prompts the user to open SettingsActivity.
     */
    public void connectSocket() {
        if (!TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
            if (dt.pref.getString("ServerIP").equalsIgnoreCase("Server"))
                socketHelper.connect("Server");
            else {
                if (!dt.droidNet.socketClient.isConnected())
                    socketHelper.connect("Client");
            }
        } else {
            dt.etc.activityLaunchDialog(false,
                    dt.gStr(R.string.connect_from_setting),
                    SettingsActivity.class);
        }
    }

    /**
     * Expects a MenuItem stored in dt.global under "SocketIcon2". The icon shows connect_none when
     * no ServerIP is set, and disconnect when not connected or when the connection type is neither
     * Server nor Client. Otherwise it shows the server or client icon.
     */
    public void setSocketIndicator() {
        MenuItem item2 = (MenuItem) dt.global.get("SocketIcon2");
        if (!TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
            if (socketHelper.isConnected()) {
                if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server"))
                    item2.setIcon(R.drawable.connect_server);
                else if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Client"))
                    item2.setIcon(R.drawable.connect);
                else
                    item2.setIcon(R.drawable.disconnect);
            } else
                item2.setIcon(R.drawable.disconnect);
        } else
            item2.setIcon(R.drawable.connect_none);

    }

    /**
     * Replaces any getData or dialog listener with a plain pass-through, so those flows stop
     * receiving replies. A null listener drops all messages.
     */
    public void initSocketMessageListener(final onSocketMessageReceived listener) {
        this.socketHelper.setSocketMessageListener(new SocketHelper.onSocketMessageReceive() {
            @Override
            public void onMessageReceived(SocketHelper.MessageType messageType, String message) {
                if (listener != null)
                    listener.onReceived(messageType, message);
            }
        });
    }

    /**
     * Calls setStatus(1) on the object by name through dt.dynamic before sending, so the record
     * that goes out already carries status 1. It connects first if needed.
     */
    public void updateRemote(String tableName, Object object) {

        dt.dynamic.executeMethod(object, "setStatus", 1);

        if (!socketHelper.isConnected()) {
            socketHelper.connect(dt.droidNet.socket.connectionType);
        }

        dt.droidNet.socket.remoteUpdate(tableName, object);
    }

    /**
     * Changes every element in place and returns the same list. Nothing is sent, and each element
     * must provide a setStatus method that accepts 1.
     */
    public ArrayList<?> updateDetailsSyncStatus(ArrayList<?> arrayList) {
        for (Object obj : arrayList) {
            dt.dynamic.executeMethod(obj, "setStatus", 1);
        }
        return arrayList;
    }


    /**
     * benId is the found id, or an empty string when the record did not match the requested date.
     */
    public interface socketGetDataListener {
        void onDataFound(String benId);
    }

    /**
     * Receives every socket message unfiltered once installed through initSocketMessageListener.
     */
    public interface onSocketMessageReceived {
        void onReceived(SocketHelper.MessageType messageType, String message);
    }

}
