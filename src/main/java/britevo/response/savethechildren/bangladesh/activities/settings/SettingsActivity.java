/*
 * Runs the settings screen. onCreate builds the language lookup, restores saved location codes,
 * hooks incoming socket messages, fills the option labels from stored values, then wires the click
 * handlers. Each of the three list pickers saves its choice with dt.pref.set and updates its label
 * in the same click, so the label and the stored value stay in step. Network state depends on the
 * "ServerIP" key, which holds either the word "Server" or an address the user typed; connect,
 * resetNetwork, clientConnect and the socket listener all branch on it. Printer selection lists
 * Bluetooth devices, saves the chosen address and name, and passes the name back through
 * onPrinterSetup.
 */
package britevo.response.savethechildren.bangladesh.activities.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.bluetooth.DroidTooth;
import base.library.droidTool.bluetooth.DroidToothDevice;
import base.library.droidTool.dtlib.AppUpdate;
import base.library.droidTool.dtlib.LanguageSettings;
import base.library.droidTool.dtlib.SweetAlert;
import base.library.droidTool.dtlib.Ux;

import java.util.HashMap;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;
import britevo.response.savethechildren.bangladesh.utils.manager.SocketManager;

public class SettingsActivity extends BaseActivity<UserInfo> {

    /**
     * Called after a printer is picked from the Bluetooth list. It receives the device name, not
     * its address.
     */
    private interface onPrinterSetup {
        void onSetup(String deviceName);
    }

    /**
     * Maps a stored language code to its display label for initUi, for example "bn" to "Bengali".
     * It is empty until setupLanguage runs.
     */
    public HashMap<String, String> languageMap = new HashMap<>();

    /**
     * Choices for the job type picker. The chosen string is stored as it is and shown again as it
     * is.
     */
    String[] jobType = {"ALL", "Measurement", "Registration", "Distribution"};
    /**
     * Display labels for the beneficiary type picker. They line up by index with benTypeCode, so
     * reordering either array alone breaks both saving and restoring.
     */
    String[] benType = {"ALL", "Under 5 Children", "Pregnant or Lactating Women"};
    /**
     * Codes stored under "UserMode". Index i here belongs to label i in benType, so picking
     * "Pregnant or Lactating Women" at index 2 stores "PLW".
     */
    String[] benTypeCode = {"ALL", "U5", "PLW"};
    String[] benStatus = {"ALL", "BSFP", "TSFP"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        register(this, R.string.settings);

        // Must run before initUI, because initUI reads languageMap to turn the stored code into a
        // label.
        setupLanguage();

        // Passes an empty listener, so geo code changes cause no extra work on this screen.
        onGeoCodeChange(new onGeoChangeListener() {
            @Override
            public void onGeoCodeChange(String geoCode, String splitGeoCode, String geoText) {
            }
        });

        // Restores the five saved location values only when a district code is present. If no
        // district has been saved, the geo fields keep their defaults.
        if (!TextUtils.isEmpty(dt.pref.getString("DistrictCode"))) {
            setGeoValue(
                    dt.pref.getString("DistrictCode"),
                    dt.pref.getString("UpazilaCode"),
                    dt.pref.getString("UnionCode"),
                    dt.pref.getString("VillageCode"), dt.pref.getString("CenterId")
            );
        }

        socketManager.initSocketMessageListener(new SocketManager.onSocketMessageReceived() {
            @Override
            public void onReceived(SocketHelper.MessageType type, String message) {
                // Only text messages are shown to the user; other message types are ignored here.
                if (type == SocketHelper.MessageType.Text) {
                    dt.msgInfo(message);
                }
            }
        });

        initUI();
        initListener();


    }

    private void setupLanguage() {
        // Clearing first means a repeated call rebuilds the map instead of keeping stale entries.
        languageMap.clear();
        languageMap.put("bn", "Bengali");
        languageMap.put("en", "English");
    }

    private void initUI() {

        String language = dt.pref.getString("Language");
        // Null and empty both fall back to "English". A code that is not in languageMap makes get
        // return null, and that null goes to the label.
        if (language != null) {
            if (!TextUtils.isEmpty(language)) {
                dt.ui.textView.set(R.id.app_language, languageMap.get(language));
            } else {
                dt.ui.textView.set(R.id.app_language, "English");
            }
        } else {
            dt.ui.textView.set(R.id.app_language, "English");
        }


        // Shown as it is stored, since jobType entries serve as both label and stored value.
        String JobMode = dt.pref.getString("JobMode");


        if (JobMode != null) {
            if (!TextUtils.isEmpty(JobMode)) {
                dt.ui.textView.set(R.id.job_type_option, JobMode);
            } else {
                dt.ui.textView.set(R.id.job_type_option, "ALL");
            }
        } else {
            dt.ui.textView.set(R.id.job_type_option, "ALL");
        }

        String UserMode = dt.pref.getString("UserMode");
        // Reverses the code-to-label mapping, e.g. "U5" shows "Under 5 Children". If the stored
        // code matches none, benTypeLabel stays "" and the field is blank.
        String benTypeLabel = "";
        if (UserMode != null) {
            if (!TextUtils.isEmpty(UserMode)) {
                for (int i = 0; i < benTypeCode.length; i++) {
                    if (benTypeCode[i].equals(UserMode))
                        benTypeLabel = benType[i];
                }

                // Example: stored "U5" matches index 1, so the label becomes "Under 5 Children".
                dt.ui.textView.set(R.id.ben_type_option, benTypeLabel);
            } else {

                dt.ui.textView.set(R.id.ben_type_option, "ALL");
            }
        } else {
            dt.ui.textView.set(R.id.ben_type_option, "ALL");
        }

        String PatientMode = dt.pref.getString("PatientMode");


        if (PatientMode != null) {
            if (!TextUtils.isEmpty(PatientMode)) {
                dt.ui.textView.set(R.id.ben_status_option, PatientMode);
            } else {
                dt.ui.textView.set(R.id.ben_status_option, "ALL");
            }
        } else {
            dt.ui.textView.set(R.id.ben_status_option, "ALL");
        }

        String PrinterName = "";

        // getString is called a second time to read the value. An empty or missing name gives the
        // "not selected" text.
        if (dt.pref.getString("PrinterName") != null) {
            PrinterName = dt.pref.getString("PrinterName");
        }

        if (!TextUtils.isEmpty(PrinterName)) {
            dt.ui.textView.set(R.id.PrinterConnection, dt.gStr(R.string.settings_connectPrinter) + " : " + PrinterName);
        } else {
            dt.ui.textView.set(R.id.PrinterConnection, dt.gStr(R.string.settings_connectPrinter) + " : " + dt.gStr(R.string.not_selected));
        }


        // Fills the network labels from dt.droidNet.socket, so they show the current state when
        // the screen opens.
        updateAfterSocketConnection();
    }


    private void initListener() {
        // Registered before the click handlers so that socket events arriving after a connect
        // click already update the labels.
        initSocketListener();

        dt.ui.linearLayout.getRes(R.id.connetiontoggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any visibility other than GONE, including INVISIBLE, is switched to GONE.
                if (dt.ui.linearLayout.getRes(R.id.connectionUi).getVisibility() == View.GONE) {
                    dt.ui.linearLayout.getRes(R.id.connectionUi).setVisibility(View.VISIBLE);
                } else {
                    dt.ui.linearLayout.getRes(R.id.connectionUi).setVisibility(View.GONE);
                }
            }
        });
        dt.ui.linearLayout.getRes(R.id.server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connect("Server");
                // Refreshes the labels right after starting the connection; later changes arrive
                // through initSocketListener.
                updateAfterSocketConnection();
            }
        });
        dt.ui.linearLayout.getRes(R.id.client).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clientConnect();
            }
        });

        dt.ui.linearLayout.getRes(R.id.printer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printerSetup(new onPrinterSetup() {
                    @Override
                    public void onSetup(String deviceName) {
                        // Only the label changes here; the address and name were already saved in
                        // startScanningBluetooth before this callback runs.
                        dt.ui.textView.set(R.id.PrinterConnection, dt.gStr(R.string.settings_connectPrinter) + " : " + deviceName);
                    }
                });
            }
        });
        dt.ui.linearLayout.getRes(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendHelloMessage();
            }
        });

        dt.ui.linearLayout.getRes(R.id.language).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dt.languageSettings.setLanguage(new LanguageSettings.onSetLanguageListener() {
                            @Override
                            public void onSet() {
                                // This runs only after setLanguage reports that a language was
                                // set, then moves to MainActivity.
                                dt.activity.call(true, MainActivity.class, "");
                            }
                        });
                    }
                }
        );


        dt.ui.linearLayout.getRes(R.id.token).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dt.msg("Coming soon...");
            }
        });

        dt.ui.linearLayout.getRes(R.id.getAppUpdate).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog stays open until onResult, which closes it before
                        // the update check runs.
                        dt.alert.showProgress(dt.gStr(R.string.getting_ready));
                        dt.appUpdate.getUpdate(new AppUpdate.onGetUpdate() {
                            @Override
                            public void onResult() {
                                dt.alert.hideDialog(dt.alert.progress);
                                dt.appUpdate.checkUpdate(true, true);
                            }
                        });
                    }
                }
        );

        dt.ui.switchButton.getRes(R.id.isClearSocket).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only turning the switch on clears the network; turning it off does
                        // nothing.
                        if (isChecked)
                            resetNetwork();
                    }
                }
        );

        dt.ui.linearLayout.getRes(R.id.jobType).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dt.ui.modal.buttonLessSingleChoiceModal(
                                dt.gStr(R.string.job_type),
                                jobType,
                                new Ux.onModalListItemClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // which is the tapped row's index into the array shown, so
                                        // jobType[which] is the tapped entry.
                                        dt.pref.set("JobMode", jobType[which]);
                                        dt.ui.textView.set(R.id.job_type_option, jobType[which]);
                                    }
                                }
                        );
                    }
                }
        );

        dt.ui.linearLayout.getRes(R.id.benType).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dt.ui.modal.buttonLessSingleChoiceModal(
                                dt.gStr(R.string.ben_type),
                                benType,
                                new Ux.onModalListItemClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Stores the code but shows the label, using the same
                                        // index in both parallel arrays.
                                        dt.pref.set("UserMode", benTypeCode[which]);
                                        dt.ui.textView.set(R.id.ben_type_option, benType[which]);
                                    }
                                }
                        );
                    }
                }
        );

        dt.ui.linearLayout.getRes(R.id.benStatus).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dt.ui.modal.buttonLessSingleChoiceModal(
                                dt.gStr(R.string.ben_status),
                                benStatus,
                                new Ux.onModalListItemClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dt.pref.set("PatientMode", benStatus[which]);
                                        dt.ui.textView.set(R.id.ben_status_option, benStatus[which]);
                                    }
                                }
                        );
                    }
                }
        );


    }

    private void resetNetwork() {
        if (!TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
            // The word "Server" marks server mode, set by connect; any other non-empty value is
            // treated as a client address.
            if (dt.pref.getString("ServerIP").equalsIgnoreCase("Server")) {
                // Closes only an open connection, so running reset twice does not close an already
                // closed socket.
                if (dt.droidNet.socketServer.isConnected())
                    dt.droidNet.socketServer.close();
            } else {
                if (dt.droidNet.socketClient.isConnected())
                    dt.droidNet.socketClient.close();
            }

            // Clearing ServerIP makes a second reset take the "already closed" branch.
            dt.pref.set("ServerIP", "");

            // These values only describe the socket state for updateAfterSocketConnection; nothing
            // in this method updates the labels.
            dt.droidNet.socket.connectionType = "Not Set";
            dt.droidNet.socket.status = "Inactive";
            dt.droidNet.socket.lastMessage = "No Message";

            dt.msgInfo(dt.gStr(R.string.bluetooth_connection_closed));
        } else {
            dt.msgError(dt.gStr(R.string.bluetooth_connection_already_closed));
        }
    }

    private void clientConnect() {

        View dialogView = dt.popup.popupDialogWithoutTitle2(R.layout.dialog_ip_address, false);

        // The dialog view is registered so the ipAddressInput lookups below resolve inside the
        // dialog. The cancel, save and dismiss paths all set it back to null.
        dt.setModalView(dialogView);

        dt.droidNet.setIPMaskFilter(R.id.ipAddressInput);

        if (dt.pref.getString("ServerIP").isEmpty()) {

            String ip[] = dt.droidNet.getIP().split("\\.");

            dt.ui.editText.set(R.id.ipAddressInput, ip[0] + "." + ip[1] + "." + ip[2] + ".");
        } else {

            dt.ui.textView.set(R.id.ipAddressInput, dt.pref.getString("ServerIP"));
        }


        dt.ui.button.getRes(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dt.popup.mPopupDialogNoTitle2.dismiss();
                dt.setModalView(null);
            }
        });


        dt.ui.button.getRes(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is read before the dialog is dismissed and the modal view is cleared.
                String ip = dt.ui.editText.get(R.id.ipAddressInput);
                dt.popup.mPopupDialogNoTitle2.dismiss();
                dt.setModalView(null);

                if (!TextUtils.isEmpty(ip)) {

                    // Saved before connect, because connect("Client") returns early when ServerIP
                    // is empty.
                    dt.pref.set("ServerIP", ip);
                    connect("Client");

                } else
                    dt.msgWarning(dt.gStr(R.string.bluetooth_provide_server_ip_address));

                // Runs whether or not an address was entered, so the labels always show the
                // current socket state.
                updateAfterSocketConnection();
            }
        });

        // Covers dismissal by back press or an outside tap, so the modal view is cleared on every
        // exit path.
        dt.popup.mPopupDialogNoTitle2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dt.setModalView(null);
            }
        });

    }

    private void sendHelloMessage() {

        // Any connection type other than "Server", including "Not Set" after a reset, takes the
        // client branch. The server branch sends to the "*" target, and the client branch sends a
        // single packet.
        if (dt.droidNet.socket.connectionType.equalsIgnoreCase("Server")) {
            dt.droidNet.socketServer.send("*", socketHelper.getPacket("msg", dt.droidNet.getIP(), "Hello from Server at " + dt.dateTime.getCurrentDateTimeMils()));
        } else
            dt.droidNet.socketClient.send(socketHelper.getPacket("msg", dt.droidNet.getIP(), "Hello from " + dt.droidNet.getIP() + " at " + dt.dateTime.getCurrentDateTimeMils()));
    }

    /* Socket Connection Part */

    private void initSocketListener() {
        socketHelper.onSocketActivityMessage(new SocketHelper.ISocketActivity() {
            @Override
            public void onSocketActivityMessage(int event, String message, String status) {
                try {
                    // The labels are set from the event only while an address or server mode is
                    // saved; otherwise they are refilled from dt.droidNet.socket.
                    if (!TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
                        dt.ui.textView.set(R.id.status, status);
                        // A message holding the "peerList" marker has the marker removed and goes
                        // to the peer list view; any other message goes to the message view.
                        if (message.contains("peerList")) {
                            message = message.replace("peerList", "");
                            dt.ui.textView.set(R.id.peerList, message);
                        } else {
                            message = message.replace("peerList", "");
                            dt.ui.textView.set(R.id.message, message);
                        }
                        // An inactive status clears the peer list, so no stale peers are shown.
                        if (status.equalsIgnoreCase("Inactive"))
                            dt.ui.textView.set(R.id.peerList, "");

                    } else
                        updateAfterSocketConnection();
                } catch (Exception e) {
                    // Any exception in this callback is caught and printed, so a failure while
                    // handling one event does not stop later events from being handled.
                    e.printStackTrace();
                }
            }
        });
    }

    public void connect(String mode) {
        // The match ignores case, so "server" also chooses server mode and overwrites any saved
        // client address with "Server".
        if (mode.equalsIgnoreCase("Server")) {
            dt.pref.set("ServerIP", "Server");
        } else if (TextUtils.isEmpty(dt.pref.getString("ServerIP"))) {
            // Client mode needs an address saved by clientConnect; without one the user is told,
            // and socketHelper.connect is never called.
            dt.msg(dt.gStr(R.string.bluetooth_provide_server_ip_address));
            return;
        }
        socketHelper.connect(mode);
    }

    /**
     * Copies the four socket state values into their labels. It is called after connect attempts
     * and from the socket listener.
     */
    void updateAfterSocketConnection() {
        dt.ui.textView.set(R.id.ipAddress, dt.droidNet.getIP());
        dt.ui.textView.set(R.id.connectionType, dt.droidNet.socket.connectionType);
        dt.ui.textView.set(R.id.status, dt.droidNet.socket.status);
        dt.ui.textView.set(R.id.message, dt.droidNet.socket.lastMessage);
    }

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }

    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Overrides the default back behaviour; onSupportNavigateUp also ends up here.
        dt.activity.call(null, "");
    }


    /* Bluetooth Connection */
    private void printerSetup(onPrinterSetup listener) {
        if (dt.droidTooth.isBluetoothEnable()) {
            startScanningBluetooth(listener);
        } else {
            // When Bluetooth is off, the user is warned and the scan does not start; choosing a
            // printer needs a second click once Bluetooth is on.
            dt.alert.showWarningWithOneButton(dt.gStr(R.string.bluetooth_not_enabled), dt.gStr(R.string.bluetooth_enable_bluetooth));
            dt.alert.setAlertListener(new SweetAlert.AlertListener() {
                @Override
                public void onAlertClick(boolean isCancel) {
                    // Runs for either button, because isCancel is not checked.
                    dt.droidTooth.enableBluetooth();
                }
            });
        }
    }

    public void startScanningBluetooth(final onPrinterSetup listener) {
        dt.droidTooth.showAllDevices(
                R.id.mRecyclerView,
                R.id.mNoDataMessage,
                dt.droidTooth.getDevices(),
                R.layout.dialog_bluetooth_devices,
                R.layout.adapter_recycler_style_bluetooth,
                R.drawable.ic_action_local_printshop,
                new DroidTooth.bluetoothClick() {
                    @Override
                    public void onClick(Object item, int position) {
                        // The address and name are saved before the dialog closes, so initUI shows
                        // the printer name next time even if no listener is given.
                        dt.pref.set("PrinterAddress", ((DroidToothDevice) item).getDeviceAddress());
                        dt.pref.set("PrinterName", ((DroidToothDevice) item).getDeviceName());

                        dt.popup.mPopupDialogNoTitle2.dismiss();
                        dt.setModalView(null);

                        // The callback is optional; a null listener only skips the label update.
                        if (listener != null)
                            listener.onSetup((((DroidToothDevice) item).getDeviceName()));
                    }
                }
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled; results with any other code show no message.
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    dt.msgSuccess(dt.gStr(R.string.bluetooth_is_ready));
                } else {
                    dt.msgError(dt.gStr(R.string.bluetooth_enable_failure));
                }
                break;
        }
    }

}
