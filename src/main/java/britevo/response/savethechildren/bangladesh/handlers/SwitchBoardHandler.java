/*
 * Supplies the app's home-screen and sync-screen configuration and routes taps on main-menu items.
 * onConfigMain and onConfigSync each append one item per record type (registration, discharge,
 * TSFP, distribution, session, follow-up) to a list the caller owns. onMainItemClick maps a tapped
 * item's string resource id back to the matching list activity. Each sync item carries a name
 * string that SyncDataHandler.syncRecord switches on, so the two must stay spelled alike. The
 * DroidTool given to the constructor is shared by every item built here and by the navigation
 * calls.
 */
package britevo.response.savethechildren.bangladesh.handlers;

import base.library.droidTool.DroidTool;
import base.library.droidTool.fragments.BaseFragment;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.discharge.DischargeListActivity;
import britevo.response.savethechildren.bangladesh.activities.distribution.DistributionListActivity;
import britevo.response.savethechildren.bangladesh.activities.follow_up.FollowUpRegisterListActivity;
import britevo.response.savethechildren.bangladesh.activities.gmp.GmpRegisterListActivity;
import britevo.response.savethechildren.bangladesh.activities.registration.MemberListActivity;
import britevo.response.savethechildren.bangladesh.activities.session.SessionRegisterListActivity;
import britevo.response.savethechildren.bangladesh.models.discharge.Discharge;
import britevo.response.savethechildren.bangladesh.models.distribution.Distribution;
import britevo.response.savethechildren.bangladesh.models.follow_up.HomeVisit;
import britevo.response.savethechildren.bangladesh.models.gmp.Gmp;
import britevo.response.savethechildren.bangladesh.models.onboarding.HomeItem;
import britevo.response.savethechildren.bangladesh.models.onboarding.HomeSubItem;
import britevo.response.savethechildren.bangladesh.models.onboarding.SyncItem;
import britevo.response.savethechildren.bangladesh.models.registration.MemberInfo;
import britevo.response.savethechildren.bangladesh.models.session.SessionInfo;

public class SwitchBoardHandler implements BaseFragment.onFragmentListener {
    /**
     * Helper handed to each HomeItem, SyncItem and HomeSubItem, and used for the update check and
     * the activity launch in onMainItemClick.
     */
    DroidTool dt = null;

    public SwitchBoardHandler(DroidTool dt) {
        this.dt = dt;
    }

    @Override
    public void onConfigMain(ArrayList<HomeItem> items) {
        // Items are appended, so anything already in the caller's list stays ahead of these six.
        // onMainItemClick compares ids against these same string resources, so a title resource
        // changed here must also be changed in its branch there.
        items.add(new HomeItem(dt, R.drawable.admission_register, R.string.registration, new Class[]{MemberInfo.class}));
        items.add(new HomeItem(dt, R.drawable.discharge, R.string.discharge, new Class[]{Discharge.class}));
        items.add(new HomeItem(dt, R.drawable.tsfp, R.string.tsfptitle, new Class[]{Gmp.class}));
        items.add(new HomeItem(dt, R.drawable.distribution_register, R.string.distribution, new Class[]{Distribution.class}));
        items.add(new HomeItem(dt, R.drawable.team, R.string.session, new Class[]{SessionInfo.class}));
        items.add(new HomeItem(dt, R.drawable.home, R.string.followup, new Class[]{HomeVisit.class}));
    }

    @Override
    public void onConfigSync(ArrayList<SyncItem> items) {
        // These name strings match the case labels that SyncDataHandler.syncRecord switches on. A
        // name with no matching case makes that method return false and send nothing.
        items.add(new SyncItem(dt, R.drawable.admission_sync, R.string.registration, "MemberInfo", new Class[]{MemberInfo.class}, new Class[]{}, new String[]{}, new String[]{}));
        items.add(new SyncItem(dt, R.drawable.discharge_sync, R.string.discharge, "Discharge", new Class[]{Discharge.class}, new Class[]{}, new String[]{}, new String[]{}));
        items.add(new SyncItem(dt, R.drawable.tsf_sync, R.string.tsfptitle, "Gmp", new Class[]{Gmp.class}, new Class[]{}, new String[]{}, new String[]{}));
        items.add(new SyncItem(dt, R.drawable.distribution_sync, R.string.distribution, "Distribution", new Class[]{Distribution.class}, new Class[]{}, new String[]{}, new String[]{}));
        items.add(new SyncItem(dt, R.drawable.team_sync, R.string.session, "SessionInfo", new Class[]{SessionInfo.class}, new Class[]{}, new String[]{}, new String[]{}));
        items.add(new SyncItem(dt, R.drawable.home_sync, R.string.followup, "HomeVisit", new Class[]{HomeVisit.class}, new Class[]{}, new String[]{}, new String[]{}));

    }

    @Override
    public void onMainItemClick(int id) {
        // The && short-circuits, so the update check runs only in the branch whose id matches, and
        // the activity opens only when checkUpdate returns true. For example, an id equal to
        // R.string.discharge runs one check and, if it passes, opens DischargeListActivity. An id
        // matching no branch runs no check and opens nothing.
        if (id == R.string.discharge && dt.appUpdate.checkUpdate(false, false)) {
            dt.activity.call(DischargeListActivity.class, "");
        }
        if (id == R.string.distribution && dt.appUpdate.checkUpdate(false, false)) {
            dt.activity.call(DistributionListActivity.class, "");
        }
        if (id == R.string.registration && dt.appUpdate.checkUpdate(false, false)) {
            dt.activity.call(MemberListActivity.class, "");
        }
        if (id == R.string.session && dt.appUpdate.checkUpdate(false, false)) {
            dt.activity.call(SessionRegisterListActivity.class, "");
        }
        if (id == R.string.tsfptitle && dt.appUpdate.checkUpdate(false, false)) {
            dt.activity.call(GmpRegisterListActivity.class, "");
        }
        if (id == R.string.followup && dt.appUpdate.checkUpdate(false, false)) {
            dt.activity.call(FollowUpRegisterListActivity.class, "");
        }
    }

    @Override
    public void onSubItemClick(int id) {

    }

    /**
     * Builds a fresh list on every call, holding a single TSFP sub-item for Gmp records. It is not
     * among onConfigMain's items, so a caller has to ask for it separately.
     */
    public ArrayList<HomeSubItem> getSubMenu1() {
        ArrayList<HomeSubItem> items = new ArrayList<>();
        items.add(new HomeSubItem(dt, R.drawable.ic_action_description, R.string.bsfp6_59, new Class[]{Gmp.class}));
        return items;
    }
}
