/*
 * Sets activity_query_student as its content view and adds no other behaviour, data loading or
 * input handling.
 */
package com.drabeto.learncenter.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.drabeto.learncenter.R;

public class QueryStudentActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_query_student);
  }
}
