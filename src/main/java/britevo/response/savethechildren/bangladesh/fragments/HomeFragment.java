/*
 * Shows the home tab as a menu list. SwitchBoardHandler fills itemList, then initListMain binds
 * that list to the home recycler view with the home_menu_item layout, and the returned adapter is
 * given the same list.
 */
package britevo.response.savethechildren.bangladesh.fragments;

import android.os.Bundle;
import android.view.View;

import base.library.droidTool.adapters.LinkAdapter;
import base.library.droidTool.fragments.BaseFragment;

import java.util.ArrayList;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.handlers.SwitchBoardHandler;
import britevo.response.savethechildren.bangladesh.models.onboarding.HomeItem;

public class HomeFragment extends BaseFragment<HomeItem> {

    ArrayList<HomeItem> itemList = new ArrayList<>();
    LinkAdapter<HomeItem> listAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list must be filled before it is handed to initListMain and the adapter.
        new SwitchBoardHandler(dt).onConfigMain(itemList);
        listAdapter = initListMain("Home", R.id.mRecyclerViewHome, R.layout.home_menu_item, itemList, 2);
        listAdapter.setItems(itemList);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

}
