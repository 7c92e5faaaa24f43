/*
 * Shows the details of a stored user. onCreate sets the layout, registers the activity with its
 * base class, sets up the collapsing toolbar, then fills the views from the first UserInfo record
 * read through repo. Both the Up arrow and the back key open MainActivity instead of finishing the
 * activity.
 */
package britevo.response.savethechildren.bangladesh.activities.settings;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import base.library.droidTool.activities.BaseActivity;
import base.library.droidTool.database.Repository;

import britevo.response.savethechildren.bangladesh.R;
import britevo.response.savethechildren.bangladesh.activities.onboarding.MainActivity;
import britevo.response.savethechildren.bangladesh.models.login.UserInfo;

public class AccountActivity extends BaseActivity<UserInfo> {
    /**
     * Repository of UserInfo records, created with this activity when the activity is constructed
     * so initUi can read from it.
     */
    Repository<UserInfo> repo = new Repository(this, new UserInfo());

    @Override
    protected void onOptionsItemClick(MenuItem item) {
    }

    @Override
    protected int onOptionsMenuInflate() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_my_account);
        super.register (this, 0);

        setupToolbar ();

        initUi ();

    }

    private void setupToolbar() {
        CollapsingToolbarLayout collapsingToolbarLayout=(CollapsingToolbarLayout)findViewById (R.id.profile_toolbar_layout);
        collapsingToolbarLayout.setTitle (getString (R.string.my_account));
        Toolbar toolbar=(Toolbar)findViewById (R.id.profile_toolbar);
        setSupportActionBar (toolbar);
        // The collapsing layout above already shows the title, so the action bar's own title is
        // turned off to avoid showing it twice.
        getSupportActionBar ().setDisplayShowTitleEnabled (false);

        ActionBar actionBar=getSupportActionBar ();

        actionBar.setDisplayHomeAsUpEnabled (true);
        actionBar.setDisplayShowHomeEnabled (true);
    }

    private void initUi() {
        UserInfo[] obj=repo.getAll ("",UserInfo[].class);
        // Needs at least one record; if the array is empty this index throws and onCreate fails.
        UserInfo userInfo=obj[0];

        dt.mapper.UIFromModel (userInfo);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes through onBackPressed so that Up and back lead to the same screen.
        onBackPressed ();
        return true;
    }

    @Override
    public void onBackPressed() {
        dt.activity.call(MainActivity.class, "");
    }
}
