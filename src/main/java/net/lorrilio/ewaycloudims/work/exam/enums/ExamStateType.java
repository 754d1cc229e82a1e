package net.lorrilio.ewaycloudims.work.exam.enums;

/**
 * Three exam-state values, with no behaviour attached to them here.
 */
public enum ExamStateType {
    ALL,
    DAI_KAO_SHI,
    YI_KAO_SHI;
}
