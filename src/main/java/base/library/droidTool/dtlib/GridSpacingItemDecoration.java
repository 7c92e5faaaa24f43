/*
 * Spaces the cells of a RecyclerView grid evenly by setting each item's offsets from its column;
 * includeEdge also puts spacing on the outer edges.
 */
package base.library.droidTool.dtlib;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;

        private int spacing;

        private boolean includeEdge;


        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
        {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            int position = parent.getChildAdapterPosition(view); // item position
            // Example with spanCount 3 and spacing 30: with includeEdge, columns 0, 1, 2 get
            // left/right 30/10, 20/20, 10/30; without it they get 0/20, 10/10, 20/0. Either way
            // each gap between neighbours sums to 30. Multiplying before dividing limits integer
            // rounding.
            int column = position % spanCount; // item column

            if (includeEdge)
            {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing here; every row gets bottom spacing, so rows
                // are separated by one spacing.
                if (position < spanCount)   // top edge
                {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;   // item bottom
            } else
            {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, top spacing goes on every row but the first, so no spacing sits
                // above the grid.
                if (position >= spanCount)
                {
                    outRect.top = spacing; // item top
                }

            }
        }
}
