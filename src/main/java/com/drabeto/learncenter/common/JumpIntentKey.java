/*
 * Holds the string keys for extras passed between screens of the homework and question flows,
 * together with enums for answer option state, cartoon button state and how a question session was
 * entered. Senders and receivers must use the same constant, because a mismatched key silently
 * yields no extra. RIGHT_NUM is a mutable static, so its value is shared across the whole process
 * rather than carried in an Intent.
 */
package com.drabeto.learncenter.common;

public class JumpIntentKey {

    public static final String QUESTION_ENTER = "question_enter_type";

    public static final String CLASSID = "classId";

    public static final String CLASSNAME = "CLASSNAME";

    public static final String CONSTRUCTID = "constructId";

    public static final String STUDENTHOMEWORKID = "studentHomeworkId";

    public static final String UNIT_ID = "unit_id";

    public static final String UNIT_NAME = "unit_name";

    public static final String LESSON_NAME = "lesson_name";

    public static final String WEEKNUM = "weekNum";

    public static final String QUESTIONIDS = "questionIds";

    public static final String HOMEWORK_PACKAGE_ID = "homeworkPackageId";

    public static final String CURRENT_INDEX = "current_index";

    public static final String QUESTION_ID = "question_id";

    public static final String QUESTION_NUM = "question_num";

    public static final String TIME_NUM = "TIME_NUM";

    public static final String FINISH_WORK_TURNIP = "finish_work_turnip_num";

    public static final String NOT_CORRECTED_NUM = "not_corrected_num";

    public static final String TOTAL_NUM = "TOTAL_NUM";

    public static final String IS_DO_IT_AGAIN_KEY = "is_do_it_again";

    public static final String QUSETION_BANK_LIST_KEY = "question_bank_list";

    public static final String COMMIT_NUM = "COMMIT_NUM";

    public static final String HOME_PACKAGE_NAME = "home_package_name";

    public static final String ANSWER_QUESTION_DURATION = "answer_question_time";

    //答题过程中答案选择状态
    public enum OPTION_STATUS {
        STATUS_DEFAULT,//默认
        STATUS_CHOOSE,//选择
        STATUS_WORD,//盲划
        STATUS_RIGHT,//正确
        STATUS_WRONG,//错误
    }

    //卡通版按钮状态
    public enum CARTOON_BUTTON_STATUS {
        STATUS_GRAY, //灰色 未完成
        STATUS_LIGHT, //亮色 已完成
        STATUS_SEE_ANSWER, //查看答案
        STATUS_ANALYSIS, //查看解析
        STATUS_HIDE,  //无查看答案继续、查看解析区域
    }

    //通用还是新课指定环节正确率
    public static int RIGHT_NUM = 0;

    //定义一个枚举变量，判断做作业的入口
    public enum QUESTION_ENTER_TYPE {
        DO_WORK, //做作业
        DO_IT_AGAIN, //推荐类别再做一份
        WORK_REPORT,//往期学情报告
        ERROR_CENTER,//错题中心
        CONTINUE_WORK,//继续上次未完成的作业
        FINISH_WORK,//已完成
        NOT_CORRECTED,//待批改
        HAS_CORRECTED, //已批改
        NO_CLICK, //默认状态不可点
        ERROR_KINDS, //同类题
        TEACHER_WORK_PREVIEW//老师作业预览
    }

}
