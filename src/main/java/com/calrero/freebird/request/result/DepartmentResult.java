/*
 * Carries a flat list of departments, not a tree: each Dept names its parent only by id, so a
 * reader rebuilds the hierarchy by matching each parentId to another entry's deptId.
 */
package com.calrero.freebird.request.result;

import java.io.Serializable;
import java.util.List;

/**
 * Departments of the company; parentId 0 marks a root.
 */
public class DepartmentResult extends BaseBeanResult {
    private List<Dept> data;

    public List<Dept> getData() {
        return data;
    }

    public static class Dept implements Serializable {
        private long deptId;
        private long parentId;
        private String name;

        public long getDeptId() {
            return deptId;
        }

        public long getParentId() {
            return parentId;
        }

        public String getName() {
            return name;
        }
    }
}
