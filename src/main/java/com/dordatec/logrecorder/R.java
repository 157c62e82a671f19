package com.dordatec.logrecorder;

public final class R {
  private R() {}

  public static final class string {

    public static final int app_name=2131951707;

    public static final int automatic_recordings_are_disabled=2131951717;

    public static final int email_feedback_body=2131951846;

    public static final int email_feedback_subject=2131951847;

    public static final int log_files_do_not_exist=2131952156;

    public static final int marketing_data_unavailable=2131952211;

    public static final int ok=2131952352;

    public static final int title_activity_log_test=2131952614;

    private string() {}
  }

}
