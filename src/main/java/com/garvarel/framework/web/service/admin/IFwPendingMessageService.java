/*
 * Contract for updating a user's pending-message status by process instance and listing that
 * user's open messages.
 */
package com.garvarel.framework.web.service.admin;

import com.garvarel.framework.web.entity.admin.FwPendingMessage;

import java.util.List;

public interface IFwPendingMessageService {

    void updateMsgStatus(Long processInstId, Long userId);

    List<FwPendingMessage> queryUserPendingMsg(Long userId);
}
