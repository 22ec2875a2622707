package com.calrero.swift.widget;

/* package */class Placeholder {
}
