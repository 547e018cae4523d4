INSERT INTO personsecurity (id, canassignplayer, canmanagebook, canmanageevent, canmanageinstrument, canmanagepeople, canmanageshow)
  VALUES (1, true, true, true, true, true, true);
INSERT INTO person (id, administrator, creationdate, current, firstname, lastname, loginname, password, personsecurityid, salary)
  VALUES (1, true, current_date, true, 'Sample', 'User', 'sampleuser', '', 1, 0);
