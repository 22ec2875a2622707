/*
 * Holds the leave types a user can pick and a ready-made text about the annual-leave balance. Each
 * LeaveCategoryForm adapts itself to SelectBean, so a selection list can use it directly without
 * copying fields into a separate bean.
 */
package com.calrero.freebird.request.result;

import com.calrero.freebird.modle.SelectBean;

import java.io.Serializable;
import java.util.List;

/**
 * Leave types and the annual-leave balance text.
 */
public class LeaveCategoryResult extends BaseBeanResult {
    private LeaveCategory data;

    public LeaveCategory getData() {
        return data;
    }

    public static class LeaveCategory implements Serializable {
        private List<LeaveCategoryForm> categoryFormList;
        private String annualLeaveDesc;

        public List<LeaveCategoryForm> getCategoryFormList() {
            return categoryFormList;
        }

        public String getAnnualLeaveDesc() {
            return annualLeaveDesc;
        }

        /**
         * Read-only once received: there are no setters, and the id has no getter of its own, so
         * getValue is the only way to read it.
         */
        public static class LeaveCategoryForm extends SelectBean implements Serializable {
            private long leaveCategoryId;
            private String categoryName;
            private boolean needImage;
            private String annexName;

            public String getCategoryName() {
                return categoryName;
            }

            public boolean isNeedImage() {
                return needImage;
            }

            public String getAnnexName() {
                return annexName;
            }

            /**
             * A leave type is chosen from a selection list: its name is shown, its id is the value.
             */
            public LeaveCategoryForm() {
                // Passes null for both arguments; title and value come from the overrides below,
                // not from whatever the parent stores.
                super(null, null);
            }

            @Override
            public String getTitle() {
                return categoryName;
            }

            @Override
            public String getValue() {
                // The numeric id becomes the string value, so id 7 gives "7"; an entry whose id
                // was never filled yields "0".
                return String.valueOf(leaveCategoryId);
            }
        }
    }
}
